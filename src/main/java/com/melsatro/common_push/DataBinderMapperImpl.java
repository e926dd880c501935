package com.melsatro.common_push;

/**
 * Mapper of the push module. The module has no binding layouts, so it answers like the library mappers: none.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
