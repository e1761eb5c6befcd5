/* Stand-in for Anko's startActivity extension (org.jetbrains.anko), as BookRoomActivity calls it. */
@file:JvmName("AnkoIntents")

package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}
