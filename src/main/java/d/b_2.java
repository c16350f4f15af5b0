package d;

import androidx.activity.result.ActivityResultCallback;

/** ActivityResultCallback under its short name: h receives the result. */
public interface b_2 extends ActivityResultCallback<Object> {
    void h(Object result);

    @Override
    default void onActivityResult(Object result) {
        h(result);
    }
}
