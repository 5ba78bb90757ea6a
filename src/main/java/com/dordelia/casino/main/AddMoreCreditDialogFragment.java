/*
 * Shows three credit packs in a dialog and fills each row's title, bonus line, total and buy label
 * from product JSON kept in GameSettings under the three credit product ids. Views are looked up
 * once in onCreateView, and their text is filled in onResume after the window width is set. A buy
 * click passes the pack number, 1 to 3, to the host activity through SlotMenuListener, which
 * onAttach requires and onDetach clears. If reading any stored product throws, the dialog closes,
 * clears the product refresh flag and shows the shared error dialog instead.
 */
package com.dordelia.casino.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.data.ProductSkuDetails;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.view.ButtonEffects;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

import org.json.JSONObject;

public class AddMoreCreditDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Host activity, cast in onAttach and set to null in onDetach; the buy branches of onClick
	 * call it directly, so they need the fragment to be attached.
	 */
	private SlotMenuListener listener;
	private TextView creditTitle1;
	private TextView creditDescription1;
	private TextView creditTotal1;
	private TextView creditTitle2;
	private TextView creditDescription2;
	private TextView creditTotal2;
	private TextView creditTitle3;
	private TextView creditDescription3;
	private TextView creditTotal3;
	private Button buyButton1;
	private Button buyButton2;
	private Button buyButton3;
	
	/**
	 * Takes no arguments: the product data is read from storage in onResume, not passed in a
	 * Bundle.
	 */
	public static AddMoreCreditDialogFragment newInstance() {
        return new AddMoreCreditDialogFragment();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the DialogFragment places the returned view in its dialog
		// itself.
		View v = inflater.inflate(R.layout.dialogfragment_add_more_credit, container, false);
    	v.findViewById(R.id.add_more_credit_cancel_btn).setOnClickListener(this);
    	creditTitle1 = (TextView) v.findViewById(R.id.add_more_credit_title1);
    	creditDescription1 = (TextView) v.findViewById(R.id.add_more_credit_description1);
    	creditTotal1 = (TextView) v.findViewById(R.id.add_more_credit_total1);
    	buyButton1 = (Button) v.findViewById(R.id.add_more_credit_buy_btn1);
    	buyButton1.setOnClickListener(this);
    	creditTitle2 = (TextView) v.findViewById(R.id.add_more_credit_title2);
    	creditDescription2 = (TextView) v.findViewById(R.id.add_more_credit_description2);
    	creditTotal2 = (TextView) v.findViewById(R.id.add_more_credit_total2);
    	buyButton2 = (Button) v.findViewById(R.id.add_more_credit_buy_btn2);
    	buyButton2.setOnClickListener(this);
    	creditTitle3 = (TextView) v.findViewById(R.id.add_more_credit_title3);
    	creditDescription3 = (TextView) v.findViewById(R.id.add_more_credit_description3);
    	creditTotal3 = (TextView) v.findViewById(R.id.add_more_credit_total3);
    	buyButton3 = (Button) v.findViewById(R.id.add_more_credit_buy_btn3);
    	buyButton3.setOnClickListener(this);
    	// Only the three buy buttons get press effects; the cancel button keeps its plain look.
    	ButtonEffects.addPressEffects(buyButton1, buyButton2, buyButton3);
        return v;
    }
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// Dialog with no title or native background
		if (dialog != null) {
			// The title feature is dropped here, before the view from onCreateView becomes the
			// dialog content, because a window feature cannot be requested once content is set.
			// The transparent window lets the layout draw its own background.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations = R.style.SlideLeftRight;
		}
		
		super.onCreateDialog(savedInstanceState);
		return dialog;
    }
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	
	    // Verify that the host activity implements the callback interface
	    try {
	    	listener = (SlotMenuListener) activity;
	    } catch (ClassCastException e) {
	        // The activity doesn't implement the interface, throw exception
	        throw new ClassCastException(activity.toString()
	                + " must implement SlotMenuListener");
	    }
	}

    @Override
    public void onDetach() {
    	super.onDetach();
    	listener = null;
    }
    
	/**
	 * Cancel dismisses the dialog. A buy button keeps it open, plays the click sound and hands its
	 * pack number to the host, where number N matches the product id product_more_credit_N read in
	 * loadProductInfo. Each branch ends with an analytics event whose action names the button.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_more_credit_cancel_btn) {
			this.getDialog().dismiss();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Button click")
			.setAction("Add More Credit - Closed")
			.build());
		}
		else if (v.getId() == R.id.add_more_credit_buy_btn1) {
			SoundPlayer.playButtonClick(getActivity());
			listener.onSlotChanged(1);
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Button click")
			.setAction("Add More Credit - Buy1")
			.build());
		}
		else if (v.getId() == R.id.add_more_credit_buy_btn2) {
			SoundPlayer.playButtonClick(getActivity());
			listener.onSlotChanged(2);
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Button click")
			.setAction("Add More Credit - Buy2")
			.build());
		}
		else if (v.getId() == R.id.add_more_credit_buy_btn3) {
			SoundPlayer.playButtonClick(getActivity());
			listener.onSlotChanged(3);
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Button click")
			.setAction("Add More Credit - Buy3")
			.build());
		}
		
	}

	@Override
    public void onResume() {
        super.onResume();
        
        // Set the dialog width
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width comes from the shared CounterUtils.dialogWidth and is applied again on every
        // resume, before the texts are reloaded.
        params.width = CounterUtils.dialogWidth;
        getDialog().getWindow().setAttributes(params);
        
        // Reloading on every resume shows the latest stored product data each time the dialog
        // returns to the foreground.
        loadProductInfo();        
    }
	
	/**
	 * Fills the rows in order 1, 2, 3 inside one try block, so a failure on pack 2 leaves pack 1
	 * already filled but still jumps to the catch block, which closes the whole dialog.
	 */
	private void loadProductInfo() {
		
		ProductSkuDetails productDetails;
		
		try {
			JSONObject productJson1 = new JSONObject(GameSettings.getStoredString(getString(R.string.product_more_credit_1)));
			productDetails = new ProductSkuDetails(productJson1);
			creditTitle1.setText(productDetails.getTitle());
			// The bonus line is "+ ", the free amount, then "% " when the type starts with "%" or
			// a space otherwise, then the free spin text when the type starts with "s" or the free
			// credit text in every other case. Example: free 50 with type "%" gives "+ 50% "
			// followed by the free credit text.
			creditDescription1.setText("+ "
					+ productDetails.getFree() 
					+ (productDetails.getType().startsWith("%") ? "% " : " ")
					+ (productDetails.getType().startsWith("s") ? getString(R.string.free_spin) : getString(R.string.free_credit))
					);
			// The total line starts with "= " so it reads as the sum under the "+ " bonus line.
			creditTotal1.setText("= " + productDetails.getTotal());
			buyButton1.setText(getString(R.string.buy) + " " + productDetails.getPriceText());
			
			JSONObject productJson2 = new JSONObject(GameSettings.getStoredString(getString(R.string.product_more_credit_2)));
			productDetails = new ProductSkuDetails(productJson2);
			creditTitle2.setText(productDetails.getTitle());
			creditDescription2.setText("+ "
					+ productDetails.getFree() 
					+ (productDetails.getType().startsWith("%") ? "% " : " ")
					+ (productDetails.getType().startsWith("s") ? getString(R.string.free_spin) : getString(R.string.free_credit))
					);
			creditTotal2.setText("= " + productDetails.getTotal());
			buyButton2.setText(getString(R.string.buy) + " " + productDetails.getPriceText());
			
			JSONObject productJson3 = new JSONObject(GameSettings.getStoredString(getString(R.string.product_more_credit_3)));
			productDetails = new ProductSkuDetails(productJson3);
			creditTitle3.setText(productDetails.getTitle());
			creditDescription3.setText("+ "
					+ productDetails.getFree() 
					+ (productDetails.getType().startsWith("%") ? "% " : " ")
					+ (productDetails.getType().startsWith("s") ? getString(R.string.free_spin) : getString(R.string.free_credit))
					);
			creditTotal3.setText("= " + productDetails.getTotal());
			buyButton3.setText(getString(R.string.buy) + " " + productDetails.getPriceText());
			
		}
		catch (Exception e) {
			// Gracefully dismiss
			getDialog().dismiss();
			// With the refresh flag false, the next PokerActivity.onCreate starts the product
			// download again, since it only downloads while products are not marked refreshed.
			GameSettings.setProductSkuRefreshStatus(false);
			FragmentManager fragmentManager = getFragmentManager();
			// The "error_fragment" tag is shared with PokerActivity.showPurchaseError. An existing
			// error dialog is reused unless it is missing or being removed, and the isAdded check
			// keeps one instance from being shown twice.
			ErrorDialogFragment errorFragment = (ErrorDialogFragment) fragmentManager.findFragmentByTag("error_fragment");
			if (errorFragment == null || errorFragment.isRemoving()) {
				errorFragment = ErrorDialogFragment.newInstance(getString(R.string.data_error_title), 
						getString(R.string.try_later));
			}
			if (!errorFragment.isAdded()) {
				errorFragment.show(fragmentManager,"error_fragment");
			}
		}
	}
}
