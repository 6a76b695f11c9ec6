package cashback

/** The plus-points cashback of the order; the card input screens hold it for their summary. */
class CashbackRepository
