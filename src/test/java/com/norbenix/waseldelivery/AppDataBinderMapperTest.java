package com.norbenix.waseldelivery;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDataBinderMapperTest {

    /**
     * Each layout of the mapper's table inflates through DataBindingUtil into the binding class the mapper
     * builds for it, and its root tag maps back to the layout.
     */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        Application app = AppStart.prepareHost();
        Field table = AppDataBinderMapper.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        table.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) table.get(null);
        assertEquals(86, layouts.size());
        AppDataBinderMapper mapper = new AppDataBinderMapper();
        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            String name = app.getResources().getResourceEntryName(layoutId);
            View plain = inflater().inflate(layoutId, null, false);
            ViewDataBinding named = mapper.getDataBinder(null, plain, layoutId);
            assertNotNull(name, named);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater(), layoutId, null, false);
            assertNotNull(name, binding);
            assertEquals(name, named.getClass(), binding.getClass());
            assertEquals(name, layoutId, mapper.getLayoutId("layout/" + name + "_0"));
        }
    }

    /** A screen's inflater, fresh each time: two layouts hold a map fragment, whose id may stand once a screen. */
    private static LayoutInflater inflater() {
        return Robolectric.buildActivity(AppCompatActivity.class).create().get().getLayoutInflater();
    }
}
