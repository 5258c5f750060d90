package com.lormerex.roboApp.fragment;

/**
 * First screen of SignInActivity: the visitor signs in with Google (SigninViaGoggleFragment's
 * button, handed to the host's ExecuteAction) before the scanner opens.
 */
public class FragmentOpenAppDirectly extends SigninViaGoggleFragment {
}
