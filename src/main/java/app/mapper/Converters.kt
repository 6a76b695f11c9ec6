package app.mapper

// CardConverter inlines their conversions; they are its injected parts.
class AuthMethodConverter

class CardNetworkConverter

class YaBankConverter
