package com.aries.software.dmv;

import androidx.appcompat.app.AppCompatActivity;

public class ResultActivity extends AppCompatActivity {
}
