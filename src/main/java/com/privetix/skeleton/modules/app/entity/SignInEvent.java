package com.privetix.skeleton.modules.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of the sign-in calendar, for the sign-in dialog.
 */
public class SignInEvent {
    public List<String> datas = new ArrayList<>();
}
