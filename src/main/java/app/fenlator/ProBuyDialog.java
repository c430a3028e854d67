/*
 * Shows the purchase dialog. It inflates the layout, builds an AlertDialog around it and wires the
 * buy button to DialogButtonListener, which posts the buy event and closes this dialog.
 */
package app.fenlator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.valnovo.arabamnerede.R;

public class ProBuyDialog {
    public static void show(Activity activity) {
        ViewGroup viewGroup = activity.findViewById(R.id.dialog_probuy);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_probuy, viewGroup, false);
        builder.g(dialogView);
        AlertDialog dialog = builder.a();
        Button buyButton =dialogView.findViewById(R.id.btn_buy);
        // The dialog is built before the listener because the listener needs the exact instance it
        // will cancel.
        buyButton.setOnClickListener(new DialogButtonListener(dialog));
        dialog.show();
    }
}
