/*
 * Hosts a five-page ViewPager that stays in step with a bottom navigation bar and the toolbar
 * title. onCreate injects dependencies and builds an Api from the injected Retrofit and class. It
 * then wires the navigation listener and the page-change listener, and fills the pager through
 * setupViewPager. Taps on the bar move the pager and set the title. Swipes set the title while
 * scrolling and move the checked menu item when a page settles, with prevMenuItem carrying the
 * last checked item between selections.
 */
package com.evrolor.droid.app

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MenuItem

import com.evrolor.droid.app.adapters.MainViewPagerAdapter
import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.fragments.About
import com.evrolor.droid.app.fragments.Founder
import com.evrolor.droid.app.fragments.Home
import com.evrolor.droid.app.fragments.More
import com.evrolor.droid.app.fragments.Vocalists
import com.evrolor.droid.app.utils.BottomNavigationViewHelper

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.activity_main.*

import retrofit2.Retrofit

class MainActivity : AppCompatActivity(),MainInterface {



    private val REQUEST_CODE_EMAIL = 1

    /**
     * Selects pager page index + 1, so index 0 opens page 1 (About in setupViewPager's order) and
     * index 3 opens page 4 (More).
     */
    override fun goToActivity(index: Int) {
        mainviewpager.currentItem=index+1
    }

    /**
     * Built in onCreate from retrofit and api, so it can only be used after injection has run.
     */
    lateinit var myapi : Api
    /**
     * Bottom-bar item stored by the last onPageSelected call; while it is still null, item 0 is
     * unchecked instead.
     */
    var prevMenuItem: MenuItem? = null



    @Inject lateinit var mcontext:Context

    @Inject lateinit var api: Class<Api>

    @Inject @Named("retrofit") lateinit var retrofit: Retrofit

    @Inject lateinit var sp : SharedPreferences

    @Inject lateinit var spe : SharedPreferences.Editor

    @Inject lateinit var cd: CompositeDisposable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        // Injection has to come before retrofit.create, because the lateinit fields are unset
        // until this call fills them.
        App.component.inject(this)
        myapi = retrofit.create(api)

        setSupportActionBar(toolbar)

        supportActionBar?.title="Raga Miracle"



        BottomNavigationViewHelper.disableShiftMode(navigation)



        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // With five pages, a limit of 4 keeps every other page's fragment alive whichever page is
        // current.
        mainviewpager.offscreenPageLimit = 4;


        navigation.getSelectedItemId()



        mainviewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Fires repeatedly during a swipe with position as the page at the left edge, so the
            // title follows that page while the swipe is under way.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                when(position){
                    0->{

                        setToolbarTitle("Raga Miracle")
                    }
                    1->{

                        setToolbarTitle("About")
                    }

                    2->{

                        setToolbarTitle("Founder")
                    }

                    3->{

                        setToolbarTitle("Vocalists")
                    }
                    4->{
                        setToolbarTitle("More")
                    }

                }
            }

            // Unchecks the previous item, then checks the one for the new page.
            override fun onPageSelected(position: Int) {
                if (prevMenuItem != null)
                    prevMenuItem?.setChecked(false)
                else
                    navigation.menu.getItem(0).setChecked(false)

                Log.d("page", "onPageSelected: " + position)
                navigation.menu.getItem(position).setChecked(true)
                // Kept so that the next selection can uncheck it.
                prevMenuItem = navigation.menu.getItem(position)

            }

        })

        setupViewPager(mainviewpager)

    }



    /**
     * This order fixes the indices used by both listeners and by goToActivity: 0 Home, 1 About, 2
     * Founder, 3 Vocalists, 4 More.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = MainViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(Home())
        adapter.addFragment(About())
        adapter.addFragment(Founder())
        adapter.addFragment(Vocalists())
        adapter.addFragment(More())
        viewPager.adapter = adapter
    }


    fun setToolbarTitle(title :String){
        supportActionBar?.title = title
    }



    /**
     * Maps each bar item to its pager index and title; returning true lets the bar show the tapped
     * item as selected.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.home -> {
                mainviewpager.currentItem = 0
                setToolbarTitle("Raga Miracle")
                return@OnNavigationItemSelectedListener true
            }
            R.id.about -> {
                mainviewpager.currentItem = 1
                setToolbarTitle("About")
                return@OnNavigationItemSelectedListener true
            }
            R.id.founder->{
                mainviewpager.currentItem = 2
                setToolbarTitle("Founder")
                return@OnNavigationItemSelectedListener true
            }
            R.id.vocalists->{
                mainviewpager.currentItem = 3
                setToolbarTitle("Vocalists")
                return@OnNavigationItemSelectedListener true
            }
            R.id.more -> {
                mainviewpager.currentItem = 4
                setToolbarTitle("More")
                return@OnNavigationItemSelectedListener true
            }
        }
        // Any item id not matched above falls back to the first page and its title.
        mainviewpager.currentItem = 0
        setToolbarTitle("Raga Miracle")
        return@OnNavigationItemSelectedListener true
    }








}
