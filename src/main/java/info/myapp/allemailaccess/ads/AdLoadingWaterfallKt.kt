package info.myapp.allemailaccess.ads
