/*
 * Lets a screen ask the host activity to switch to a page by index.
 */
package com.evrolor.droid.app

interface MainInterface {
   fun goToActivity(index: Int)
}
