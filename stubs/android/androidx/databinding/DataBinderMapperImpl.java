package androidx.databinding;

/**
 * Stand-in for the class that the data binding compiler generates for each app: DataBindingUtil
 * loads it by this name and it hands lookups on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belrarix.rapidpay.DataBinderMapperImpl());
    }
}
