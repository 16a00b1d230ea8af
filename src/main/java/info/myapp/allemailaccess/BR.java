package info.myapp.allemailaccess;

/**
 * The binding variable ids, as the data-binding compiler generates them for the app's layouts
 * (the same ids the app's DataBinderMapperImpl names).
 */
public class BR {
  public static final int _all = 0;

  public static final int includingz = 1;

  public static final int includus = 2;

  public static final int onClickClass = 3;

  public static final int viewModel = 4;
}
