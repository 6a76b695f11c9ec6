package plus

/** Screen keys the router opens. */
class PlusPointsScreen

class AnnotationScreen
