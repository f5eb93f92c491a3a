package com.example.charginganimationapplication.ui.activities.setting

import androidx.appcompat.app.AppCompatActivity

class SettingActivity : AppCompatActivity()
