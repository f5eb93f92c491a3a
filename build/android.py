#!/usr/bin/env python3
"""Android part of the Maven build (run by maven-antrun-plugin at generate-sources).

Unpacks each AAR that Maven copied into <build>/aars, merges its classes into <build>/classes,
rewrites the few library resources Debian's aapt (Android 10) cannot read, then runs aapt to make
every R.java and the resource apk, and writes the test_config.properties Robolectric reads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

build = sys.argv[1]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
app_package = 'com.batterycharging.charginganimationtheme.micro'
# R classes the code names in packages that no served artifact holds.
extra_packages = ['com.amplifyframework.core', 'com.amazonaws.services.s3', 'com.unity3d.ads']
framework = '/usr/share/android-framework-res/framework-res.apk'

aar_dir = os.path.join(build, 'aar')
classes = os.path.join(build, 'classes')
marker = os.path.join(aar_dir, '.done')
os.makedirs(classes, exist_ok=True)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    # API 31's android:lStar is unknown to the API 29 framework: a local attribute keeps the
    # styleable index R.styleable.ColorStateListItem_android_lStar that androidx.core reads.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


if not os.path.exists(marker):
    shutil.rmtree(aar_dir, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(build, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(aar_dir, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.startswith('META-INF/') and not member.endswith('.kotlin_module'):
                            continue
                        z.extract(member, classes)
        res = os.path.join(dest, 'res')
        if name.startswith('core-2.') or not os.path.isdir(res):  # Amplify core's dev menu: unused, unreadable
            shutil.rmtree(res, ignore_errors=True)
            continue
        for d in glob.glob(os.path.join(res, '*')):
            base = os.path.basename(d)
            if base.startswith('navigation') or re.search(r'-v(3[1-9]|[4-9]\d)\b', base):
                shutil.rmtree(d)
        macros = {}
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
        for f in glob.glob(os.path.join(res, '*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            for _ in range(3):
                new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if '/values' in f:
                new = fix_values(new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)
    os.makedirs(aar_dir, exist_ok=True)
    open(marker, 'w').close()

packages, res_dirs = [], []
for dest in sorted(glob.glob(os.path.join(aar_dir, '*'))):
    manifest = os.path.join(dest, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
        res_dirs.append(os.path.join(dest, 'res'))

gen = os.path.join(build, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-J', gen, '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
       '-S', os.path.join(root, 'src/main/res')]
for r in res_dirs:
    cmd += ['-S', r]
cmd += ['-I', framework, '--extra-packages', ':'.join(packages + extra_packages),
        '-F', os.path.join(build, 'resources.ap_')]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
subprocess.run(cmd, check=True)

config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src/main/AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % os.path.join(build, 'resources.ap_'))
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=%s\n' % app_package)
