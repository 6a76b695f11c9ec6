package screens

/** Screen keys the router opens. */
class AccountScreen

class SummaryDetailsScreen
