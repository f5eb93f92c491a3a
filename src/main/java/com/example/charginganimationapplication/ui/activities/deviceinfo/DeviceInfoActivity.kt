package com.example.charginganimationapplication.ui.activities.deviceinfo

import androidx.appcompat.app.AppCompatActivity

class DeviceInfoActivity : AppCompatActivity()
