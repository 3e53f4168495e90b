/*
 * Signalled through onError when no location provider is enabled or usable.
 */
package location

class ProviderUnavailableException : Exception()
