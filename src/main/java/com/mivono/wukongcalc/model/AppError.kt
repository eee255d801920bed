/*
 * Sealed app errors, each carrying a string resource id for its message.
 */
package com.mivono.wukongcalc.model

import com.mivono.wukongcalc.R

sealed interface AppError {
    val messageId: Int

    data class SaveFailed(val cause: Throwable? = null) : AppError {
        override val messageId = R.string.error_save_failed
    }

    companion object {
        /**
         * Maps every throwable to SaveFailed, whatever its type.
         */
        fun from(throwable: Throwable): AppError = SaveFailed(throwable)
    }
}
