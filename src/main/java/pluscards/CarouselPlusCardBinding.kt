/*
 * Lets pluscards code use the carousel package's CarouselPlusCardBinding under the same name.
 */
package pluscards

typealias CarouselPlusCardBinding = carousel.CarouselPlusCardBinding
