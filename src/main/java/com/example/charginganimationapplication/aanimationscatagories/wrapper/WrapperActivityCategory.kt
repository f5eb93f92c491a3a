package com.example.charginganimationapplication.aanimationscatagories.wrapper

import androidx.appcompat.app.AppCompatActivity

class WrapperActivityCategory : AppCompatActivity()
