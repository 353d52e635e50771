/*
 * Shows or hides the bottom navigation view. Whenever a NavController is assigned, it is wired to
 * the action bar of the activity that hosts the view.
 */
package app.core

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationController(
    private val bottomNavigationView: BottomNavigationView
) : NavHost {

    override var navController: NavController? = null
        set(navController) {
            field = navController
            navController?.let {
                // The view's context is cast to AppCompatActivity, so any other context throws
                // ClassCastException here. Assigning null only clears the field.
                NavigationUI.setupActionBarWithNavController(bottomNavigationView.context as AppCompatActivity, it)
            }
        }

    override fun show() {
        bottomNavigationView.visibility = View.VISIBLE
    }

    override fun dismiss() {
        bottomNavigationView.visibility = View.GONE
    }
}
