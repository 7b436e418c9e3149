package androidx.databinding.library.baseAdapters;

/**
 * Ids of the data binding variables and bindable properties, as the data binding compiler
 * generates them; _all stands for every property.
 */
public class BR {
  public static final int _all = 0;
}
