package com.home.myapplication.details;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.ui.activity.DetailsActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A book's details screen for this package's tests, and the server's view of the book. */
final class Details {

    private Details() {
    }

    /** The details screen of a book, opened as BaseActivtiy.startDetailsActivity opens it. */
    static ActivityController<DetailsActivity> open(int bookId) {
        return Screens.start(DetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("bookid", bookId));
    }

    /** The stub server's book/info reply for this user. */
    static JsonObject info(int bookId, String token) {
        return Session.data("book/info", "bookid=" + bookId, token).getAsJsonObject("bookInfo");
    }
}
