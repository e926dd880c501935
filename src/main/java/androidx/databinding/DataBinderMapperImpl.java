package androidx.databinding;

/**
 * The app's merged mapper, as the data-binding compiler writes it in the application module: DataBindingUtil asks
 * it, and it asks each module's mapper (each brings the mappers of the modules it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melsatro.common_view.DataBinderMapperImpl());
    addMapper(new com.melsatro.driving.DataBinderMapperImpl());
    addMapper(new com.melsatro.driving_driver.DataBinderMapperImpl());
    addMapper(new com.melsatro.driver_app.DataBinderMapperImpl());
  }
}
