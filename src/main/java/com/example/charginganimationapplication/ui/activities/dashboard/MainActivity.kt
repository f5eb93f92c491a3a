package com.example.charginganimationapplication.ui.activities.dashboard

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()
