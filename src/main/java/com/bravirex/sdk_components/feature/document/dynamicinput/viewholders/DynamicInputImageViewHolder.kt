/*
 * Binds a row showing a front image and an optional back image, both loaded with Coil, each with
 * its own progress bar. On every bind, the previous request for each side is disposed before a new
 * one is enqueued, so a load started for an earlier row cannot land in a recycled holder. Two
 * nested Target classes hold a reference to the holder; they draw the result and show or hide the
 * matching progress bar as each request starts, succeeds or fails. Tapping an image reports its
 * URL and a localized side title through onSideSelected. When there is no back URL, every back
 * view is hidden and its click is cleared.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.media.setDebouncedClickListener
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import io.hideKeyboard
import viewholder.BaseViewHolder

/**
 * onSideSelected receives the tapped image's URL and the front or back title string.
 */
internal class DynamicInputImageViewHolder(
  private val appearanceManager: AppearanceManager,
  view: View,
  val onSideSelected: ((String, String) -> Unit)? = null
) : BaseViewHolder(view) {
  private val frontImage = view.findViewById<ImageView>(R.id.ivDynamicInputImage)
  private val frontProgress = view.findViewById<ProgressBar>(R.id.progressBarLeft)
  private val backImage = view.findViewById<ImageView>(R.id.ivDynamicInputImageRight)
  private val backProgress = view.findViewById<ProgressBar>(R.id.progressBarRight)
  private val backImageType = view.findViewById<TextView>(R.id.rightImageType)
  /**
   * Disposable for the front load, kept so the next bind can cancel it.
   */
  private var frontRequest: Disposable? = null
  private var backRequest: Disposable? = null
  fun bindView(item: DynamicInputViewModel.UiModel, position: Int) {
    val dto = item.input as DynamicInputImageDto
    appearanceManager.applyAppearance(itemView)
    // Cancels the earlier front load before this row's URL is requested.
    frontRequest?.dispose()
    dto.frontImageUrl?.let { frontUrl ->
      frontRequest = Coil.imageLoader(frontImage.context).enqueue(ImageRequest.Builder(frontImage.context)
        .data(frontUrl)
        .target(frontImage).apply {
          // Makes FrontImageCallback the request's target, which draws into frontImage and drives
          // frontProgress.
          target(FrontImageCallback(frontImage, this@DynamicInputImageViewHolder))
        }
        .build())
      // The debounced click first hides the keyboard, then reports the front URL with the front
      // title.
      frontImage.setDebouncedClickListener {
        frontImage.hideKeyboard()
        onSideSelected?.invoke(
          frontUrl,
          frontImage.resources.getString(R.string.metamap_title_custominput_front)
        )
      }
    }

    backRequest?.dispose()
    // Without a back URL, the back image, label and progress bar are hidden and the click is
    // removed. This keeps a recycled row that once had a back image inert on that side.
    if (dto.backImageUrl == null) {
      backImage.visibility = View.GONE
      backImageType.visibility = View.GONE
      backProgress.visibility = View.GONE
      backImage.setOnClickListener(null)
    }
    dto.backImageUrl?.let { backUrl ->
      backImage.visibility = View.VISIBLE
      backImageType.visibility = View.VISIBLE
      backRequest = Coil.imageLoader(backImage.context).enqueue(ImageRequest.Builder(backImage.context)
        .data(backUrl)
        .target(backImage).apply {
          target(BackImageCallback(backImage, this@DynamicInputImageViewHolder))
        }
        .build())
      backImage.setDebouncedClickListener {
        onSideSelected?.invoke(
          backUrl,
          frontImage.resources.getString(R.string.metamap_title_custominput_back)
        )
      }
    }
  }

  /**
   * Receives the front request's lifecycle. onStart shows the spinner, and onSuccess or onError
   * set the drawable and hide it. A null error drawable clears the image.
   */
  private class FrontImageCallback(
    private val imageView: ImageView,
    private val holder: DynamicInputImageViewHolder
  ) : Target {
    override fun onSuccess(drawable: Drawable) {
      imageView.setImageDrawable(drawable)
      holder.frontProgress.visibility = View.GONE
    }

    override fun onStart(placeholder: Drawable?) {
      holder.frontProgress.visibility = View.VISIBLE
    }

    override fun onError(error: Drawable?) {
      imageView.setImageDrawable(error)
      holder.frontProgress.visibility = View.GONE
    }
  }

  /**
   * Does the same for the back side, using backProgress.
   */
  private class BackImageCallback(
    private val imageView: ImageView,
    private val holder: DynamicInputImageViewHolder
  ) : Target {
    override fun onSuccess(drawable: Drawable) {
      imageView.setImageDrawable(drawable)
      holder.backProgress.visibility = View.GONE
    }

    override fun onStart(placeholder: Drawable?) {
      holder.backProgress.visibility = View.VISIBLE
    }

    override fun onError(error: Drawable?) {
      imageView.setImageDrawable(error)
      holder.backProgress.visibility = View.GONE
    }
  }
}
