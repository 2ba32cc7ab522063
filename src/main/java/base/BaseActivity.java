/*
 * Gives each activity a typed view binding. The subclass passes a function that inflates its
 * binding, and onCreate runs it with the activity's inflater and makes the binding's root the
 * content view.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * Inflates the activity's view binding with the given inflater and shows its root.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private final Function1<? super LayoutInflater, ? extends ViewBinding> bindingInflater;
    /**
     * Null until onCreate has run, so getBinding returns null before then.
     */
    private VB binding;

    protected BaseActivity(Function1<? super LayoutInflater, ? extends ViewBinding> bindingInflater) {
        this.bindingInflater = bindingInflater;
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unchecked cast holds only while the passed function returns the subclass's VB type.
        binding = (VB) bindingInflater.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
