/*
 * Extends NavigatorApi without adding any members of its own.
 */
package navigation;

import router.NavigatorApi;

public interface Navigator extends NavigatorApi {
}
