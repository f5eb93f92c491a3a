package com.example.charginganimationapplication.aanimationscatagories.category

import androidx.appcompat.app.AppCompatActivity

class CategoryActivity : AppCompatActivity()
