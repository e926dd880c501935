package com.melsatro.conmon.util

import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/** Takes a photo for the fragment's screen and hands it to the listener. */
fun openCamera(fragment: Fragment, listener: OnResultCallbackListener<LocalMedia>) =
    PictureSelector.create(fragment.requireContext()).openCamera(listener)
