package com.aries.software.dmv;

import androidx.appcompat.app.AppCompatActivity;

public class TrafficSignActivity extends AppCompatActivity {
}
