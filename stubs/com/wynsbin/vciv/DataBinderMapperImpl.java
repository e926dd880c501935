// Stand-in for the verification-code input library's generated mapper: the app uses none of its layouts.
package com.wynsbin.vciv;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
