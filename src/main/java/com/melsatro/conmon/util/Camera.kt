package com.melsatro.conmon.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/** Takes a photo with the camera; the listener gets the picture (compressed) or onCancel. */
fun openCamera(fragment: Fragment, listener: OnResultCallbackListener<LocalMedia>) =
    PictureSelector.create(fragment.requireContext()).openCamera(listener)

fun Activity.openCamera(listener: OnResultCallbackListener<LocalMedia>) = PictureSelector.create(this).openCamera(listener)
