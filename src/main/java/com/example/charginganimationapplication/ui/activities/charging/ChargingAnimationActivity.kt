package com.example.charginganimationapplication.ui.activities.charging

import androidx.appcompat.app.AppCompatActivity

class ChargingAnimationActivity : AppCompatActivity()
