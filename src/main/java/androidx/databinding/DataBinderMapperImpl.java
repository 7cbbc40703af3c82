package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name: it merges the app's mapper, which brings in the
 * library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorlazo.dora.DataBinderMapperImpl());
  }
}
