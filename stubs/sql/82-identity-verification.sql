-- Identity verification (app/identity/IdentityRepository.kt, IdScreens.kt's IdVerifyScreen): the
-- request's details and photos on identity_verifications, start_identity_verification,
-- identity_set_capture, identity_retake, and the check the id-verify function runs
-- (private.id_verify, stubs/src/.../IdVerify.java): a plain check that the request's ID photo and
-- selfies are the caller's own stored images (no face matching can be had here), which verifies
-- it, or asks for a retake of what is missing. my_identity adds the ID types and the basics.

alter table public.identity_verifications
  add column if not exists legal_name      text,
  add column if not exists date_of_birth   date,
  add column if not exists nationality     text,
  add column if not exists id_type         text,
  add column if not exists front_doc       uuid,
  add column if not exists back_doc        uuid,
  add column if not exists selfie_docs     jsonb not null default '[]',
  add column if not exists card_photo_path text,
  add column if not exists capture         jsonb,
  add column if not exists retake_steps    jsonb not null default '[]';

-- The ID types a person can verify with.
create table if not exists public.identity_id_types (
  code     text primary key,
  label    text not null,
  category text not null,
  ord      int not null
);
insert into public.identity_id_types (code, label, category, ord) values
  ('national_id', 'National ID card', 'national_id', 1),
  ('passport', 'Passport', 'passport', 2),
  ('driving_licence', 'Driving licence', 'driving_licence', 3)
on conflict (code) do nothing;
grant select on public.identity_id_types to authenticated;

create or replace function public.start_identity_verification(p jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
begin
  if coalesce(trim(p ->> 'legal_name'), '') = '' then raise exception 'Enter your legal name.' using errcode = 'P0001'; end if;
  if not exists (select 1 from public.identity_id_types where code = p ->> 'id_type') then
    raise exception 'Choose your ID type.' using errcode = 'P0001';
  end if;
  insert into public.identity_verifications (user_id, status, legal_name, date_of_birth, nationality, id_type,
                                             front_doc, back_doc, selfie_docs, card_photo_path, retake_steps, updated_at)
  values (auth.uid(), 'submitted', trim(p ->> 'legal_name'), (p ->> 'date_of_birth')::date, p ->> 'nationality',
          p ->> 'id_type', (p ->> 'front_doc')::uuid, (p ->> 'back_doc')::uuid, coalesce(p -> 'selfie_docs', '[]'),
          p ->> 'card_photo_path', '[]', now())
  on conflict (user_id) do update set status = 'submitted', legal_name = excluded.legal_name,
    date_of_birth = excluded.date_of_birth, nationality = excluded.nationality, id_type = excluded.id_type,
    front_doc = excluded.front_doc, back_doc = excluded.back_doc, selfie_docs = excluded.selfie_docs,
    card_photo_path = excluded.card_photo_path, retake_steps = '[]', updated_at = now();
  return jsonb_build_object('id', auth.uid());
end $$;

create or replace function public.identity_set_capture(p_id uuid, p jsonb) returns jsonb
language sql security definer set search_path = public as $$
  update public.identity_verifications set capture = p, updated_at = now()
   where user_id = p_id and user_id = auth.uid()
  returning jsonb_build_object('ok', true)
$$;

-- New photos for the steps a retake asked for.
create or replace function public.identity_retake(p_id uuid, p jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
begin
  update public.identity_verifications set status = 'submitted', retake_steps = '[]', updated_at = now(),
    front_doc = coalesce((p ->> 'front_doc')::uuid, front_doc),
    back_doc = case when p ? 'back_doc' then (p ->> 'back_doc')::uuid else back_doc end,
    selfie_docs = coalesce(p -> 'selfie_docs', selfie_docs),
    card_photo_path = coalesce(p ->> 'card_photo_path', card_photo_path)
   where user_id = p_id and user_id = auth.uid() and status = 'retake';
  if not found then raise exception 'There is no retake to send.' using errcode = 'P0001'; end if;
  return jsonb_build_object('ok', true);
end $$;

-- The id-verify function's check of the caller's submitted request.
create or replace function private.id_verify() returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v public.identity_verifications;
  v_steps jsonb := '[]';
begin
  select * into v from public.identity_verifications where user_id = auth.uid() and status = 'submitted' for update;
  if not found then return jsonb_build_object('ok', true, 'checked', 0); end if;
  if not exists (select 1 from public.documents d where d.id = v.front_doc and d.owner_id = v.user_id and d.mime_type like 'image/%') then
    v_steps := v_steps || '["front"]';
  end if;
  if jsonb_array_length(v.selfie_docs) = 0 or exists (
       select 1 from jsonb_array_elements_text(v.selfie_docs) s
        where not exists (select 1 from public.documents d where d.id::text = s and d.owner_id = v.user_id and d.mime_type like 'image/%')) then
    v_steps := v_steps || '["selfie"]';
  end if;
  update public.identity_verifications
     set status = case when v_steps = '[]' then 'verified' else 'retake' end, retake_steps = v_steps, updated_at = now()
   where user_id = v.user_id;
  return jsonb_build_object('ok', true, 'checked', 1);
end $$;

-- The caller's identity: the newest card, the verification, whether a card can be claimed, the
-- ID types and the basics the wizard starts from.
create or replace function public.my_identity() returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object(
    'card', (select jsonb_build_object('card_no', c.card_no, 'legal_name', c.legal_name, 'status', c.status,
                                       'issued_at', c.issued_at, 'valid_until', c.valid_until)
               from public.id_cards c where c.user_id = auth.uid() order by c.issued_at desc limit 1),
    'request', (select jsonb_build_object('id', v.user_id, 'status', v.status, 'retake_steps', v.retake_steps,
                                          'created_at', v.created_at)
                  from public.identity_verifications v where v.user_id = auth.uid()),
    'can_claim', exists (select 1 from public.identity_verifications v where v.user_id = auth.uid() and v.status = 'verified')
                 and (private.active_id_card(auth.uid())).id is null,
    'locked', false, 'minor', false, 'fee', 0,
    'basics', (select jsonb_build_object('full_name', p.full_name, 'legal_name', v.legal_name,
                                         'date_of_birth', v.date_of_birth, 'nationality', coalesce(v.nationality, p.country_code))
                 from public.profiles p left join public.identity_verifications v on v.user_id = p.id where p.id = auth.uid()),
    'id_types', (select coalesce(jsonb_agg(jsonb_build_object('code', t.code, 'label', t.label, 'category', t.category) order by t.ord), '[]')
                   from public.identity_id_types t),
    'scans', '[]'::jsonb)
$$;

grant execute on function public.start_identity_verification(jsonb), public.identity_set_capture(uuid, jsonb),
  public.identity_retake(uuid, jsonb), public.my_identity() to authenticated;
grant execute on function private.id_verify() to authenticated;
