package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads, as the data-binding compiler generates it for the
 * app: it adds the app's own mapper (which in turn names the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new info.myapp.allemailaccess.DataBinderMapperImpl());
  }
}
