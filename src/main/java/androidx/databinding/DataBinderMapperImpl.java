package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads, as the data-binding compiler generates it for the
 * app: it adds the app's own mapper (which in turn names the libraries' mappers). The app's mapper
 * is added by its package, so it is loaded when first asked for a binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("info.myapp.allemailaccess");
  }
}
