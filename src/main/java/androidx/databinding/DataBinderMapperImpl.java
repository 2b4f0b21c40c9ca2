package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; it hands the app's layouts to AppDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norbenix.waseldelivery.AppDataBinderMapper());
    }
}
