/*
 * The plus card's statuses besides active: to be opened, and failed to load.
 */
package plusstatus

import pluscard.PlusCardStatus

object PlusCardStatusOpen : PlusCardStatus

object PlusCardStatusError : PlusCardStatus
