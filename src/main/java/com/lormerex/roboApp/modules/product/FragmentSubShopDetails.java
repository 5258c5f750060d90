/*
 * Shows one shop's details page, with its title, description, signature, logo, address, phone,
 * social links and a map marker, all read from the DataServer passed in through the newInstance
 * arguments. onCreate unpacks the arguments. onCreateView inflates the layout the first time and
 * hands back the same view object on later calls. onActivityCreated binds and fills the views only
 * after a fresh inflate: initViews first, then setFirstTabData, which prepares the image loader,
 * places the map marker and calls setupSocialMedia. Taps on the phone number, the map and the
 * social icons start other activities through intents.
 */
package com.lormerex.roboApp.modules.product;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.ProductsShop;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.lang.reflect.Field;

public class FragmentSubShopDetails extends Fragment {
    private static final String ARG_CONTROL = "control";
    private static final String ARG_COLOR = "colorAndImg";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private DataServer item;
    private int position;
    private GoogleMap mMap;
    /**
     * The leading zero makes this an octal literal whose value is 5; it is the request code passed
     * with the CALL_PHONE permission request.
     */
    private static final int CALL_PERMISSION = 05;

    View v;
    ParentActivity activity;
    String appColor;
    private static final String TAG = "MAPS";
    private ColorAndImg mColorImg;
    private LoadImageView loadImgURLToView;
    private DisplayImageOptions ops;
    MapView mapView;
    ColorValidation colorValidation;
    /**
     * True only when the latest onCreateView call inflated a new view; onActivityCreated reads it
     * so a reused view is not bound and filled a second time.
     */
    boolean isInflated;
    Control mControl;
    ArabicTextView signatureTv, locationTv, mobileTv, descTv, titleTv;
    ImageView logoIcon, instaIcon, twIcon, faceIcon, googleIcon, youtubeIcon, locationIcon, mobileIcon;

    /**
     * Packs the arguments into a Bundle so the system can rebuild the fragment with the same data;
     * param2 is stored and later read back as position.
     */
    public static FragmentSubShopDetails newInstance(DataServer param1, int param2, ColorAndImg mColorImg, Control control) {
        FragmentSubShopDetails fragment = new FragmentSubShopDetails();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putParcelable(ARG_CONTROL, control);
        args.putInt(ARG_PARAM2, param2);
        args.putSerializable(ARG_COLOR, mColorImg);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentSubShopDetails() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and setFirstTabData reads item with no null
        // check, so the fragment has to be created through newInstance.
        if (getArguments() != null) {
            item = (DataServer) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
            mColorImg = (ColorAndImg) getArguments().getSerializable(ARG_COLOR);
            mControl = getArguments().getParcelable(ARG_CONTROL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field, so when the fragment comes back from the back stack the
        // already filled view is returned instead of a blank new one.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_about_shop_sub, container, false);
            isInflated = true;
        } else {
            // A reused view may still be attached to its old parent. It is removed from that
            // parent so it can be returned and attached again.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            // Marks the view as reused, so onActivityCreated skips rebinding the listeners and
            // reloading the map and logo.
            isInflated = false;
        }
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because setFirstTabData writes straight into the view fields
        // it assigns.
        if (isInflated) {
            activity = (ParentActivity) getActivity();

            initViews();
            setFirstTabData();
        }

    }

    /**
     * Images are scaled to exactly fit the target view, cached on disk but not in memory, and the
     * view is cleared before each load; the loader built here must exist before setFirstTabData
     * calls loadImage on it.
     */
    private void loadOPS() {
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImgURLToView = new LoadImageView(ops, activity);
    }


    /**
     * Shows the shop's products in a two-column grid inside the layout's listView.
     */
    private void setSecondTabData() {
        RecyclerView listView = (RecyclerView) v.findViewById(R.id.listView);
        GridLayoutManager mGridLayoutManger = new GridLayoutManager(getActivity(), 2);
        listView.setLayoutManager(mGridLayoutManger);
        SubProductAdapter adapter = new SubProductAdapter(item.getOthersData().getShop().getProduct_List(), activity);
        listView.setAdapter(adapter);
    }


    private void setFirstTabData() {
        loadOPS();
        titleTv.setText(item.getBasicDatas().getTitle());
        // The title uses a bundled font file loaded from assets, while the other texts use the
        // app-wide font from myApp.
        Typeface custom_font = Typeface.createFromAsset(activity.getAssets(), "fonts/Swissra_Bold.otf");
        titleTv.setTypeface(custom_font);
        final ProductsShop productsShop = item.getOthersData().getShop();
        signatureTv.setText(productsShop.getShop_Signature());
        loadImgURLToView.loadImage(productsShop.getShop_Logo(), logoIcon, null);
        descTv.setText(item.getBasicDatas().getDes());
        descTv.setTypeface(activity.myApp.getAppFont());
        locationTv.setTypeface(activity.myApp.getAppFont());
        locationTv.setText(productsShop.getShop_address());
        mobileTv.setText(productsShop.getShop_Phone());
        mobileTv.setTypeface(activity.myApp.getAppFont());
        mobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed so the tel URI carries no stray whitespace, for example "
                // 555 " becomes "tel:555".
                final String uri = "tel:" + productsShop.getShop_Phone().trim();
                // Without CALL_PHONE the tap only asks for the permission, with request code 5,
                // through the activity, so the result goes to that activity and this tap dials
                // nothing; calling runs only when the permission is already granted.
                if (ContextCompat.checkSelfPermission(activity,

                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity,

                            new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION);

                } else {
                    calling(uri);
                }
            }
        });

        if (productsShop.getShop_Map() != null && !productsShop.getShop_Map().isEmpty() && productsShop.getShop_Map().contains(",")) {
        }

        // Maps must be initialized before CameraUpdateFactory and marker classes are used below.
        MapsInitializer.initialize(activity);
        // getMap can return null when the map is not ready, which the following check handles by
        // skipping the marker and camera.
        mMap = getMapFragment().getMap();
        String coordinates = productsShop.getShop_Map();
        // Coordinates are expected as "lat,lng". For example, "24.7,46.6" splits into 24.7 and
        // 46.6. Only the first two parts are used, a value without a comma skips the map setup,
        // and a non-numeric part throws NumberFormatException from parseFloat.
        if (mMap != null && coordinates != null && !coordinates.isEmpty() && coordinates.contains(",")) {
            String[] splits = coordinates.split(",");
            LatLng latLng = new LatLng(Float.parseFloat(splits[0]), Float.parseFloat(splits[1]));
            MarkerOptions firstPostMarker = new MarkerOptions()
                    .position(latLng)
                    .title(null);
            float defaultCamZoom = 12;
            // Clearing first leaves only this shop's marker. The camera then jumps to zoom 12 and
            // animates from there to the shop at zoom 16.
            mMap.clear();
            mMap.moveCamera(CameraUpdateFactory.zoomTo(defaultCamZoom));
            CameraPosition cameraPosition = CameraPosition.builder()
                    .target(latLng)
                    .zoom(16)
                    .build();

            changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            mMap.addMarker(firstPostMarker);
        }
        // Runs whether or not the map was set up, so the social icons are configured even when
        // coordinates are missing.
        setupSocialMedia(productsShop);
        v.findViewById(R.id.mapcontainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The geo URI uses the raw map string, for example "geo:24.7,46.6". setPackage
                // limits the intent to the Google Maps app, so startActivity throws
                // ActivityNotFoundException when that app is missing.
                Uri gmmIntentUri = Uri.parse("geo:" + productsShop.getShop_Map());
                Intent mapIntent = new Intent(
                        Intent.ACTION_VIEW,
                        gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });
    }


    /**
     * ACTION_CALL dials at once without showing the dialer, which needs CALL_PHONE; it is only
     * reached after the permission check in the phone click listener.
     */
    private void calling(String uri) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        if (mMap != null) {
            // Math.max(5000, 1) always gives 5000, so the move lasts five seconds. Nothing happens
            // when the map was not obtained.
            mMap.animateCamera(update, Math.max(5000, 1), callback);
        }
    }

    private SupportMapFragment getMapFragment() {
        FragmentManager fm = null;

        // Below API 21 the map fragment is looked up in the activity's support fragment manager,
        // and from 21 up in this fragment's child manager. The layout's R.id.map must be found by
        // that manager, or getMap is called on a null result.
        if (Build.VERSION.SDK_INT < 21) {
            Log.d(TAG, "using getFragmentManager");
            fm = activity.getSupportFragmentManager();
        } else {
            Log.d(TAG, "using getChildFragmentManager");
            fm = getChildFragmentManager();
        }
        return (SupportMapFragment) fm.findFragmentById(R.id.map);
    }

    private void initViews() {
        titleTv = (ArabicTextView) v.findViewById(R.id.title);
        descTv = (ArabicTextView) v.findViewById(R.id.desc);
        signatureTv = (ArabicTextView) v.findViewById(R.id.shop_signature);
        locationTv = (ArabicTextView) v.findViewById(R.id.location);
        mobileTv = (ArabicTextView) v.findViewById(R.id.mobile);
        logoIcon = (ImageView) v.findViewById(R.id.logo);
        instaIcon = (ImageView) v.findViewById(R.id.instagram);
        twIcon = (ImageView) v.findViewById(R.id.twitter);
        faceIcon = (ImageView) v.findViewById(R.id.faceBook);
        googleIcon = (ImageView) v.findViewById(R.id.google);
        youtubeIcon = (ImageView) v.findViewById(R.id.youtube);
        locationIcon = (ImageView) v.findViewById(R.id.location_icon);
        mobileIcon = (ImageView) v.findViewById(R.id.mobile_icon);

        // The location and mobile icons are drawn from FontAwesome glyphs instead of image
        // resources.
        locationIcon.setImageDrawable(new IconicsDrawable(activity).icon(FontAwesome.Icon.faw_map_marker));
        mobileIcon.setImageDrawable(new IconicsDrawable(activity).icon(FontAwesome.Icon.faw_mobile));

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the private child fragment manager through reflection
        try {
            // Looks up the support Fragment's private mChildFragmentManager by name at runtime and
            // sets it to null on detach. If the field is missing or cannot be written, the checked
            // exception is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Hides each icon whose link is empty. The getters are called with isEmpty directly, so each
     * link must be non-null. Listeners are still set on all five icons, but a hidden icon cannot
     * be tapped. Each listener reads its URL at tap time and opens it with ACTION_VIEW.
     */
    public void setupSocialMedia(final ProductsShop productsShop) {
        if (productsShop.getFacebook().isEmpty()) {
            faceIcon.setVisibility(View.GONE);
        }

        if (productsShop.getTwitter().isEmpty()) {
            twIcon.setVisibility(View.GONE);
        }

        if (productsShop.getInstagram().isEmpty()) {
            instaIcon.setVisibility(View.GONE);
        }

        if (productsShop.getYoutube().isEmpty()) {
            youtubeIcon.setVisibility(View.GONE);
        }

        if (productsShop.getGooglePlus().isEmpty()) {
            googleIcon.setVisibility(View.GONE);
        }

        twIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = productsShop.getTwitter();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        instaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = productsShop.getInstagram();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        faceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = productsShop.getFacebook();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        googleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = productsShop.getGooglePlus();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        youtubeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = productsShop.getYoutube();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

    }

}
