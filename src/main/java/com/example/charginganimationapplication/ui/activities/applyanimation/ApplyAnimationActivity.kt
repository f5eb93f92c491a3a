package com.example.charginganimationapplication.ui.activities.applyanimation

import androidx.appcompat.app.AppCompatActivity

class ApplyAnimationActivity : AppCompatActivity()
