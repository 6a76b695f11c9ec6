/*
 * Shows an avatar image clipped to a round background, starting on a placeholder drawable, and
 * keeps an AvatarState that other code reads and replaces through stateView.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import avatar.AvatarState
import drawables.ThemedDrawableLoader
import io.fitbase.jfoursevenfoursevennine.R

class AvatarView(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatImageView(context, attributeSet, 0) {
    /**
     * Volatile so a write from one thread is seen by reads on another; it starts at
     * AvatarState.DEFAULT.
     */
    @Volatile
    private var avatarState = AvatarState.DEFAULT

    private val placeholderResId: Int = R.drawable.ypay_ic_avatar_placeholder

    init {
        // The default outline comes from the background, so drawing is clipped to the round
        // background set next.
        clipToOutline = true
        background = AppCompatResources.getDrawable(context, R.drawable.ypay_bg_avatar_round)

        setImageDrawable(
            AppCompatResources.getDrawable(context, placeholderResId),

            )
    }

    /**
     * The setter stores the value, then reloads the placeholder through ThemedDrawableLoader with
     * the current theme, so the image stays the placeholder whichever state is set.
     */
    var stateView: AvatarState
        get() = this.avatarState
        set(value) {
            this.avatarState = value

            this.setImageDrawable(
                ThemedDrawableLoader.load(
                    resources,
                    this.placeholderResId,
                    context.theme
                )
            )
        }
}
