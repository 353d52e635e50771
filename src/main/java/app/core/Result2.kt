/*
 * Sealed success-or-failure result. Failure is a Result2<Nothing>, so through covariance it fits
 * any Result2<T>.
 */
package app.core

sealed class Result2<out T> {

    data class Success<out T>(val data: T) : Result2<T>()

    data class Failure(val exception: Throwable) : Result2<Nothing>()

}
