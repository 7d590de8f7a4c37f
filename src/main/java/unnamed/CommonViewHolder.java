/*
 * Wraps an item view for the adapter's delegates; create inflates a layout into a new holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The holder MultiItemTypeAdapter hands to its ItemViewDelegates.
 */
public class CommonViewHolder extends ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false, the parent supplies the layout params and the adapter adds the
        // view.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
