/*
 * Shows a bottom sheet with two actions, an SOS phone call and sharing the current trip. The call
 * path asks for confirmation, then makeCall either calls at once or requests CALL_PHONE.
 * onRequestPermissionsResult retries the call when the permission is granted, or offers the app's
 * settings page if a permission is permanently denied. The share path shows loading and asks
 * SosPresenter for a share link using the booking id in MvpApplication.DATUM. onSuccessShareRide
 * builds a text message from DATUM's user, vehicle, OTP and driver fields and sends it to an app
 * that accepts plain text. The presenter is attached in initView and detached in onDestroyView.
 */
package com.torteTro.shootTaxi.ui.fragment.sos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseBottomSheetDialogFragment;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.ShareRideModel;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;

import java.util.HashMap;

public class SosFragment extends BaseBottomSheetDialogFragment implements SosIView {

    public static final String TAG = "SosFragment";
    Unbinder unbinder;
    /**
     * Ties the permission request in makeCall to the matching case in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL = 1;
    @BindView(R.id.ll_share_your_trip)
    LinearLayout ll_share_your_trip;
    @BindView(R.id.ll_assistance)
    LinearLayout ll_assistance;
    /**
     * Set in onAttach and used for dialogs, permission checks and stored preferences, so those
     * paths need the fragment to be attached.
     */
    private Context thisContext;

    /**
     * Created along with the fragment, but it only receives a view in initView.
     */
    private SosPresenter<SosFragment> presenter = new SosPresenter<>();
    /**
     * Rebuilt from DATUM on each successful share response.
     */
    private String shareRideText = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        thisContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sos;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set here, before the dialog is created, so that it takes effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    protected void initView(View bindView) {
        setCancelable(true);
        // Expands the sheet fully as soon as it shows instead of leaving it at its default peek
        // height.
        getDialog().setOnShowListener(dialog -> {
            @SuppressLint("RestrictedApi") BottomSheetBehavior behavior = BottomSheetBehavior.from(
                    ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        // The binding is kept so onDestroyView can release both option rows.
        unbinder = ButterKnife.bind(this, bindView);
        presenter.attachView(this);

    }


    /**
     * Both rows share this handler, and the clicked view's id picks the action.
     */
    @OnClick({R.id.ll_assistance, R.id.ll_share_your_trip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_assistance:
                // The call is only attempted after confirmation. On yes, the prompt closes and the
                // call is attempted; the sheet is dismissed once the call starts.
                AlertDialogHelper.showDialogWithCancel(thisContext, "Would you like to make a SOS Call?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialed number is "+1" followed by the stored KEY_SOS value,
                                // so a stored value of 5550100 gives +15550100.
                                makeCall("+1" + SharedHelper.getKey(thisContext, "KEY_SOS"));
                            }
                        }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                break;

             case R.id.ll_share_your_trip:
                 // Loading is hidden again in both presenter callbacks and in onDestroyView.
                 showLoading();
                 HashMap<String, Object> map = new HashMap<>();
                 // Needs MvpApplication.DATUM to be set to the current booking when the row is
                 // tapped.
                 map.put("booking_id", MvpApplication.DATUM.getBookingId());
                 presenter.callShareRideApi(map);
                break;

        }
    }


    private void makeCall(String callingNumber) {
        // Below API 23 the permission is granted at install time, so no runtime check or request
        // is needed.
        if (Build.VERSION.SDK_INT < 23) {
            phoneCall(callingNumber);
        }else {
            if (ActivityCompat.checkSelfPermission(thisContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall(callingNumber);
            } else {
                String[] permissionArrays = new String[]{Manifest.permission.CALL_PHONE};
                // Requesting through the fragment sends the answer to this fragment's
                // onRequestPermissionsResult with code REQUEST_CALL.
                requestPermissions(permissionArrays, REQUEST_CALL);
            }
        }

    }

    /**
     * Checks the permission again and does nothing if it is missing. Once the call starts, the
     * sheet closes.
     */
    @SuppressLint("MissingPermission")
    private void phoneCall(String phoneNumber) {
        if (ActivityCompat.checkSelfPermission(thisContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL with a tel: URI starts the call directly, without first showing the
            // dialer; this is why it needs CALL_PHONE.
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
            dismiss();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean somePermissionsForeverDenied = false;
        if (permissions.length == 0) {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            return;
        }

        boolean isAllProcess = true;
        // A single result that is not granted marks the whole request as refused.
        for(int grantResult : grantResults){
            if(grantResult != PackageManager.PERMISSION_GRANTED){
                isAllProcess = false;
            }
        }
        if (!isAllProcess) {

            for (String permission : permissions) {
                // When no rationale should be shown and the permission is still not granted, the
                // user can no longer be asked, so it counts as a permanent denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), permission)) {
                    //denied
                    Log.e("denied", permission);
                } else {
                    if (ActivityCompat.checkSelfPermission(this.getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }

            // Only a permanent denial shows this dialog; an ordinary denial ends without any
            // feedback.
            if (somePermissionsForeverDenied) {
                final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(thisContext);
                alertDialogBuilder.setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions " +
                                "for this action. Please open settings, go to permissions and allow them.")
                        .setPositiveButton("Settings", (dialog, which) -> {
                            // Opens the details settings page for this app's own package.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", thisContext.getPackageName(), null));
                            // Needed when starting an activity from a context that might not be an
                            // activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {

                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        } else {
            //All Permissions Granted
            boolean granted = true;
            // Only REQUEST_CALL reads the grant result; any other request code leaves granted
            // true.
            switch (requestCode) {
                case REQUEST_CALL:
                    granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    break;
            }

            // Rebuilds the number the same way the click handler does and calls phoneCall, which
            // checks the permission again.
            if (granted) {
               // make call here
                phoneCall("+1" + SharedHelper.getKey(thisContext, "KEY_SOS"));
            } else {
                Toast.makeText(thisContext, "You don't assign permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroyView() {
        // A share request still running is dropped with its loading.
        presenter.onDetach();
        hideLoading();
        // Clears both bound rows; it relies on initView having run, since that is where the
        // unbinder is set.
        unbinder.unbind();
        super.onDestroyView();
        Log.e(TAG, "onDestroyView");
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onSuccessShareRide(ShareRideModel shareRideModel) {
        hideLoading();
        // Logs the whole response as JSON.
        Log.e(TAG, "onSuccessShareRide: " + new Gson().toJson(shareRideModel));
        // The share link is the path from the response appended to a fixed base address.
        String url = "https://rides.example" + shareRideModel.getUrl();
        // Needs DATUM's user, provider service and provider to be present; the first and last
        // names are trimmed before they are joined with a space.
        shareRideText=   getString(R.string.app_name) + " :- " + MvpApplication.DATUM.getUser().getFirstName().trim()
                + " " + MvpApplication.DATUM.getUser().getLastName().trim()
                + " would like to share a ride with you at " +url +
                  "\nVehicle number : "+ MvpApplication.DATUM.getProviderService().getServiceNumber() +
                  "\nStart OTP : "+ MvpApplication.DATUM.getOtp() +
                  "\nDriver contact number : "+ MvpApplication.DATUM.getProvider().getCountryCode()+
                  MvpApplication.DATUM.getProvider().getMobile();
        // startActivity throws when no installed app accepts plain text, and the catch turns that
        // into a toast.
        try {
            String app_name = getString(R.string.app_name) + " " + getString(R.string.share_ride);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareRideText);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, app_name);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(baseActivity(), "applications not found!", Toast.LENGTH_SHORT).show();
        }
        // The sheet closes whether or not a sharing app was found.
        dismiss();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onErrorShareRide(Throwable e) {
        hideLoading();
        Log.e(TAG, "onErrorShareRide: " + e.getLocalizedMessage());
        // After the local cleanup, the base class's onError handles how the failure is shown.
        onError(e);
    }
}
