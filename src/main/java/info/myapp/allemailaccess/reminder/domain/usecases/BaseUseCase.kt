/*
 * A single-argument suspend action that callers invoke like a function.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

interface BaseUseCase<P, R> {
    suspend operator fun invoke(params: P): R
}
