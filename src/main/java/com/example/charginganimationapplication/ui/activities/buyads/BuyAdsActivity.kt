package com.example.charginganimationapplication.ui.activities.buyads

import androidx.appcompat.app.AppCompatActivity

class BuyAdsActivity : AppCompatActivity()
