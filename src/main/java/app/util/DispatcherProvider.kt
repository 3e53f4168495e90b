/*
 * Abstracts the main and IO dispatchers so callers can substitute others.
 */
package app.util

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
  val main: CoroutineDispatcher
  val io: CoroutineDispatcher
}
