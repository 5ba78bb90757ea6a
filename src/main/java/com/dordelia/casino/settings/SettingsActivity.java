/*
 * Settings screen: onCreate inflates the layout and routes six entries (social pages, remove ads,
 * help, rating, feedback) through a single onClick dispatcher. It also embeds
 * SettingsPreferenceFragment and makes the credit texts' links tappable. Billing callbacks from
 * PokerActivity hide the ad area and the remove-ads entry once the remove-ads product id comes
 * back, or reload the ad into adLayout. Each outward action builds a view or send intent, and most
 * check that something can handle it before starting it.
 */
package com.dordelia.casino.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.main.PokerActivity;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

public class SettingsActivity extends PokerActivity implements View.OnClickListener
{
	/**
	 * Ad container; showBillingError checks it for null before hiding it.
	 */
	private LinearLayout adLayout;
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_right );
		setContentView( R.layout.activity_settings );

		adLayout = (LinearLayout) findViewById(R.id.adlayout);

		updateTitle();

		findViewById( R.id.settings_facebook ).setOnClickListener( this );
		findViewById( R.id.settings_remove_ads ).setOnClickListener( this );
		findViewById( R.id.settings_twitter ).setOnClickListener( this );
		findViewById( R.id.settings_help ).setOnClickListener( this );
		findViewById( R.id.settings_rate_app ).setOnClickListener( this );
		findViewById( R.id.settings_feedback ).setOnClickListener( this );



		// The remove-ads entry stays visible only while hasRemovedAds() returns false.
		findViewById( R.id.settings_remove_ads ).setVisibility( hasRemovedAds() ? View.GONE : View.VISIBLE );

		TextView version = (TextView) findViewById( R.id.app_vresion );
		version.setText( "1.0.3" );

		// Stored in the inherited field so showHelp can reuse the same manager.
		this.fragmentManager = getFragmentManager();
		// replace rather than add keeps a single preferences fragment in the container even when
		// onCreate runs again.
		fragmentManager.beginTransaction().replace( R.id.settings_preferences_container, new SettingsPreferenceFragment() ).commit();

		TextView art_credit = (TextView)findViewById( R.id.settings_art_work );
		// LinkMovementMethod makes the links inside these texts respond to taps.
		art_credit.setMovementMethod( LinkMovementMethod.getInstance() );


		TextView music_credit = (TextView)findViewById( R.id.settings_music_work );
		music_credit.setMovementMethod( LinkMovementMethod.getInstance() );

	}



	@Override
	public void showBillingError( String error )
	{
		// Only a string equal to the remove-ads product id triggers hiding; any other value is
		// ignored.
		if ( error.equals( getString( R.string.product_remove_ad_1 ) ) )
		{
			if (adLayout != null)
				adLayout.setVisibility( View.GONE );

			findViewById( R.id.settings_remove_ads ).setVisibility( View.GONE );
		}
	}

	@Override
	public void showBillingSuccess( String jackpot )
	{
		showPurchaseError( jackpot );
	}

	@Override
	public void refreshProducts()
	{
		// Reloads the ad into the same container that showBillingError may have hidden.
		loadAd(adLayout);
	}


	@Override
	public void onClick( View view )
	{
		int viewId = view.getId();
		if ( viewId == R.id.settings_facebook )
			openFacebook();
		else if ( viewId == R.id.settings_remove_ads )
		{
			// The analytics event is sent even when no billing helper exists and no purchase
			// started.
			onAddJackpotRequested();
			PokerApplication.tracker.send( new HitBuilders.EventBuilder()
					.setCategory( "Remove Ads" ).setAction( "Click" ).build() );
		}
		else if ( viewId == R.id.settings_twitter )
			openTwitter();
		else if ( viewId == R.id.settings_help )
			showHelp();
		else if ( viewId == R.id.settings_rate_app )
			rateApp();
		else if ( viewId == R.id.settings_feedback )
			sendFeedback();
	}

	private void openFacebook()
	{
		Intent intent = new Intent( Intent.ACTION_VIEW);
		intent.setData( Uri.parse( facebookUrl( this ) ) );

		// Starting only when an activity resolves avoids ActivityNotFoundException if nothing can
		// open the link.
		if ( intent.resolveActivity( getPackageManager() ) != null )
		{
			startActivity( intent );
		}
	}

	private void onAddJackpotRequested()
	{
		if ( getBillingHelper() != null )
			{
				getBillingHelper().purchase( getString( R.string.product_remove_ad_1 ) );
			}


	}

	private void openTwitter()
	{
		Intent intent = null;
		try {
			// get the Twitter app if possible
			this.getPackageManager().getPackageInfo("com.twitter.android", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=exampledev"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} catch (Exception e) {
			// no Twitter app, revert to browser
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampledev"));
		}
		// Unlike the other actions, this starts without a resolve check.
		this.startActivity(intent);
	}

	private static final String HELP_FRAGMENT = "help_fragment";
	private void showHelp()
	{
		// Fetched lazily in case the field is still empty here.
		if (fragmentManager == null)
			fragmentManager = getFragmentManager();

		// An existing tagged fragment is reused unless it is being removed, and show runs only
		// when it is not already added, so repeated taps never stack two help dialogs.
		HelpDialogFragment fragment = (HelpDialogFragment) fragmentManager.findFragmentByTag(HELP_FRAGMENT);
		if (fragment == null || fragment.isRemoving())
			fragment = HelpDialogFragment.newInstance();

		if ( !fragment.isAdded() )
			fragment.show(fragmentManager, HELP_FRAGMENT);
	}

	private void rateApp()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.example.pokerslotmachine"));

		try
		{
			// The store-app scheme is tried first; when nothing handles it the data switches to
			// the web page, and the second check guards the final start.
			if (intent.resolveActivity(getPackageManager()) == null) // no store app, use the web page
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.pokerslotmachine"));

			if (intent.resolveActivity(getPackageManager()) != null) //verify it resolves
				startActivity(intent);
		}
		catch(Exception e)
		{
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.pokerslotmachine"));
		}

	}

	private void sendFeedback()
	{
		Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
		// Sent through a chooser so the user picks the mail app.
		feedbackIntent.setType("plain/text");
		feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
		// The subject is the app name with the version text appended directly, without a
		// separator.
		feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "1.0.3");

		if (feedbackIntent.resolveActivity(getPackageManager()) != null) {
			startActivity(Intent.createChooser(feedbackIntent, "Send Feedback"));
		}
	}

	// web page by default, the Facebook app's own link form when it is installed
	private String facebookUrl( Context ctx )
	{
		PackageManager packageManager = ctx.getPackageManager();
		String url = "https://www.facebook.com/exampledev";
		//noinspection CatchMayIgnoreException
		try
		{
			// With the app installed, versionCode 3002850 or higher selects the facewebmodal link
			// and any lower value selects the page link. When the app is missing,
			// NameNotFoundException leaves the web URL in place.
			int versionCode = packageManager.getPackageInfo( "com.facebook.katana", 0 ).versionCode;
			url = versionCode >= 3002850 ? "fb://facewebmodal/f?href=https://www.facebook.com/exampledev" : "fb://page/exampledev";
		}
		catch ( PackageManager.NameNotFoundException ignored ) {}

		return url;
	}

}
